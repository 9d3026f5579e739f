/*
 * Defines a family of result types under one abstract base: Flag holds a boolean, Tagged pairs a
 * boolean with a value, and Empty and Placeholder carry nothing. Flag and Tagged compare by their
 * fields, so two instances with equal contents match in sets and maps. Empty and Placeholder keep
 * the default identity equality.
 */
package app.ui.resources.withdraw;

import app.bootstrap.StringDecryptor;

import java.util.Objects;

/**
 * Generic outcome representation with an optional tagged value.
 */
public abstract class Outcome {
    public Outcome() {}

    /** Outcome indicating a boolean flag. */
    public static final class Flag extends Outcome {
        public final boolean enabled;

        public Flag(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Flag)) return false;
            Flag other = (Flag) obj;
            return this.enabled == other.enabled;
        }

        @Override
        public int hashCode() {
            // Gives 1 for true and 0 for false, which stays consistent with equals because equals
            // compares only enabled.
            return this.enabled ? 1 : 0;
        }

        @Override
        public String toString() {
            // The prefix comes from StringDecryptor.decrypt and the closing parenthesis is added
            // literally, so a true flag ends in "true)".
            return StringDecryptor.decrypt("") + enabled + ")";
        }
    }

    /** Outcome carrying a tagged value together with a boolean flag. */
    public static final class Tagged<T> extends Outcome {
        public final boolean flag;
        public final T value;

        public Tagged(boolean flag, T value) {
            this.flag = flag;
            this.value = value;
        }

        public T getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Tagged)) return false;
            Tagged<?> other = (Tagged<?>) obj;
            if (this.flag != other.flag) return false;
            if (!Objects.equals(this.value, other.value)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the 31-multiplier mix: flag true with a value whose hash is 5 gives 31*1+5 =
            // 36.
            int result = this.flag ? 1 : 0;
            // A null value adds 0, which matches equals treating two null values as equal through
            // Objects.equals.
            result = 31 * result + (this.value == null ? 0 : this.value.hashCode());
            return result;
        }

        @Override
        public String toString() {
            // Both values go through string concatenation, so a null value prints as null instead
            // of throwing.
            return StringDecryptor.decrypt("") + flag + StringDecryptor.decrypt("") + value + ")";
        }
    }

    public static final class Empty extends Outcome {
        /**
         * Shared instance. Empty does not override equals, so only references to this same object
         * compare equal to it.
         */
        public static final Empty EMPTY = new Empty();

        public Empty() {}
    }

    public static final class Placeholder extends Outcome {
        static {
            new Placeholder();
        }

        public Placeholder() {}
    }
}
