/*
 * Holds seven consecutive int constants in one nested class, with no methods or mutable state.
 */
package com.google.android.gms.ads.d;

public final class a {
    public static final class a_2 {
        /**
         * Values rise by one from s1 to s7; as compile-time constants they are copied into
         * callers, so changing them means recompiling those callers.
         */
        public static final int s1 = 2131623982;
        public static final int s2 = 2131623983;
        public static final int s3 = 2131623984;
        public static final int s4 = 2131623985;
        public static final int s5 = 2131623986;
        public static final int s6 = 2131623987;
        public static final int s7 = 2131623988;
    }
}
