package com.simple.util.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * In order to use the ORM, you need to use annotations on an entity class.
 * 类型注解，对实体类注解说明：如何转换为：表
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface SimpleTable
{
	/** name属性 */
	String name();
}
