/*
 * Declares no members; any class can implement it without obligations.
 */
package com.dalvilix.wd.api.base;

public interface BaseApi {
}
