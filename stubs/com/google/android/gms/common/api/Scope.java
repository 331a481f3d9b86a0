// Stand-in for a Google API scope, which is not served here: no scope is ever asked for.
package com.google.android.gms.common.api;

public final class Scope {

    private Scope() {
    }
}
