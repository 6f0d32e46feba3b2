/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package com.evtanor.yitangty_alpha.exception;

/**
 * 判断文件是否已经存在
 */
public class FileAlreadyExistException extends Exception {

	/**
	 * Fixed version number for Java serialization, so serialized copies stay readable while this
	 * id is unchanged.
	 */
	private static final long serialVersionUID = 1L;

	public FileAlreadyExistException(String message) {
		super(message);
	}
}
