/*
 * Set of states for loading withdrawal details. Idle and Loading are shared singletons, Loaded
 * carries a success flag and a non-null entity, and Flagged carries one mutable boolean. Loaded
 * and Flagged compare by field values, so two instances with the same contents are equal and hash
 * alike.
 */
package app.ui.withdraw;

import app.bootstrap.StringDecryptor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.weldeza.stepcount.mine.withdraw.entity.WithdrawDetailEntity;

public abstract class WithdrawState {
    public WithdrawState() { }

    /**
     * The marker is ignored; this only delegates to the no-argument constructor.
     */
    public WithdrawState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Idle extends WithdrawState {
        public static final Idle INSTANCE = new Idle();
        public Idle() { }
    }

    public static final class Loading extends WithdrawState {
        public static final Loading INSTANCE = new Loading();
        public Loading() { }
    }

    public static final class Loaded extends WithdrawState {
        public final boolean success;
        public final WithdrawDetailEntity entity;

        /**
         * A null entity makes the check throw, so construction fails even though success was
         * already assigned.
         */
        public Loaded(boolean success, WithdrawDetailEntity entity) {
            this.success = success;
            Intrinsics.checkNotNullParameter(entity, StringDecryptor.decrypt(""));
            this.entity = entity;
        }

        public final boolean isSuccess() {
            return this.success;
        }

        public final WithdrawDetailEntity getEntity() {
            return this.entity;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            // instanceof would also accept subclasses, but Loaded is final, so only another Loaded
            // can pass.
            if (!(other instanceof Loaded)) return false;
            Loaded loaded = (Loaded) other;
            if (this.success != loaded.success) return false;
            return Intrinsics.areEqual(this.entity, loaded.entity);
        }

        @Override
        public int hashCode() {
            // Example: with success true and an entity hash of 7, the result is 1*31+7 = 38; with
            // success false, it is 7.
            int result = this.success ? 1 : 0;
            return result * 31 + this.entity.hashCode();
        }

        @Override
        public String toString() {
            return StringDecryptor.decrypt("") + this.success + StringDecryptor.decrypt("") + this.entity + ')';
        }
    }

    public static final class Flagged extends WithdrawState {
        /**
         * The field is public and mutable, and equals and hashCode read it live. Changing it
         * alters both results for an existing instance.
         */
        public boolean flag;

        public final boolean isFlag() {
            return this.flag;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            // The exact class is compared here; because Flagged is final, this matches what an
            // instanceof check would accept.
            if (other == null || this.getClass() != other.getClass()) return false;
            Flagged flagged = (Flagged) other;
            return this.flag == flagged.flag;
        }

        @Override
        public int hashCode() {
            // Only two hash values are possible: 1 for true and 0 for false.
            return this.flag ? 1 : 0;
        }

        @Override
        public String toString() {
            return StringDecryptor.decrypt("") + this.flag + ')';
        }
    }
}
