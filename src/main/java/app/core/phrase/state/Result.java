/*
 * Represents an outcome as one of four nested subclasses of Result. Pending and Empty carry no
 * data and expose a shared INSTANCE, Flag carries one boolean, and Value carries a validity flag,
 * a generic payload, an int code and a cached flag. Flag and Value compare and hash by their
 * fields, while Pending and Empty keep Object's identity equality, so variants are told apart by
 * type.
 */
package app.core.phrase.state;

import app.bootstrap.StringDecryptor;

import java.util.Objects;

public abstract class Result {
    public static final class Pending extends Result {
        /**
         * Pending does not override equals, so a Pending built with the public constructor is not
         * equal to INSTANCE; test with instanceof instead.
         */
        public static final Pending INSTANCE = new Pending();

        public Pending() {
        }
    }

    public static final class Empty extends Result {
        /**
         * Same identity rule as Pending: only the same object is equal to INSTANCE.
         */
        public static final Empty INSTANCE = new Empty();

        public Empty() {
        }
    }

    public static final class Flag extends Result {
        public final boolean enabled;

        public Flag(boolean enabled) {
            this.enabled = enabled;
        }

        public final boolean isEnabled() {
            return this.enabled;
        }

        @Override
        public boolean equals(Object other) {
            // Equal only to another Flag with the same enabled value, which matches hashCode
            // returning 1 or 0.
            if (this != other) {
                if (other instanceof Flag) {
                    if (this.enabled == ((Flag) other).enabled) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            return this.enabled ? 1 : 0;
        }

        @Override
        public String toString() {
            return StringDecryptor.decrypt("")
                    + this.enabled + ")";
        }
    }

    public static final class Value<T> extends Result {
        public final boolean valid;
        public final T payload;
        public final int code;
        public final boolean cached;

        public Value(boolean valid, T payload, int code, boolean cached) {
            this.valid = valid;
            this.payload = payload;
            this.code = code;
            this.cached = cached;
        }

        public final T getPayload() {
            return this.payload;
        }

        public final int getCode() {
            return this.code;
        }

        public final boolean isCached() {
            return this.cached;
        }


        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Value) {
                    // Payloads are compared with Objects.equals, so two null payloads match; all
                    // four fields must agree.
                    if (this.valid == ((Value) other).valid && Objects.equals(this.payload, ((Value) other).payload) && this.code == ((Value) other).code && this.cached == ((Value) other).cached) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            // Standard 31-multiplier hash; for valid=true, payload null, code 200, cached false:
            // 1, then 31, then 1161, then 35991.
            int result = this.valid ? 1 : 0;
            result = result * 31 + (this.payload == null ? 0 : this.payload.hashCode());
            result = result * 31 + this.code;
            return result * 31 + (this.cached ? 1 : 0);
        }


        @Override
        public String toString() {
            return StringDecryptor.decrypt("") + this.valid + StringDecryptor.decrypt("") + this.payload + StringDecryptor.decrypt("") + this.code + StringDecryptor.decrypt("") + this.cached + ")";
        }
    }
}
