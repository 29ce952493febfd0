/*
 * A marker contract with no methods; implementing it requires nothing.
 */
package com.dalvilix.wd.api;

public interface ExitApi {
}
