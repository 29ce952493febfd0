/*
 * Interface for setting up one platform's SDK from a context and its PlatformData.
 */
package com.elvatix.adunion.b.d.a;

import android.content.Context;

import com.elvatix.adunion.core.model.PlatformData;

/**
 * Sets one platform's SDK up.
 */
public interface a {
    void a(Context context, PlatformData platformData);
}
