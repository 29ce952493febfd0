/*
 * Holds no methods; implementing it asks nothing of a class.
 */
package com.dalvilix.wd.api.ad;

public interface FloatIconApi {
}
