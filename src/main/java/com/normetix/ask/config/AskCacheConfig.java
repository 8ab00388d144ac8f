/*
 * Declares an empty public class with no fields or methods.
 */
package com.normetix.ask.config;

public class AskCacheConfig {

}
