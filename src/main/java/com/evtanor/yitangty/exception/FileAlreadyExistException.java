/*
 * Checked exception that carries only a message string, handed to Exception.
 */
package com.evtanor.yitangty.exception;

public class FileAlreadyExistException extends Exception {
	private static final long serialVersionUID = 1L;

	public FileAlreadyExistException(String string){
		super(string);
	}
}
