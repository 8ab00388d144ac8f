package com.normetix.framework.util;

public class ReflectKit {
	/**
	 * Reads a bean property through its public getter, e.g. "questionBoost" calls getQuestionBoost().
	 */
	public static Object getPropertyValue(Object bean, String propertyName) throws ReflectiveOperationException {
		// Only public get-prefixed getters are found; a missing one throws NoSuchMethodException.
		String getterName = "get" + Character.toUpperCase(propertyName.charAt(0)) + propertyName.substring(1);
		return bean.getClass().getMethod(getterName).invoke(bean);
	}
}
