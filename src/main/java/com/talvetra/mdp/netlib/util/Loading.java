/*
 * Result subtype whose constructor passes null to the superclass.
 */
package com.talvetra.mdp.netlib.util;

import androidx.annotation.Keep;

@Keep
public final class Loading<T> extends Result<T> {

        public Loading() {
            super(null);

        }
    }
