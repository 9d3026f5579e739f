/*
 * Immutable record of an int code, a non-null title, a non-null subtitle and an int level,
 * compared field by field. The constructor takes subtitle before level, which is not the order the
 * fields are declared in, so positional callers must pass arguments in that order.
 */
package app.tracking;

import app.bootstrap.StringDecryptor;

import kotlin.jvm.internal.Intrinsics;

public final class Descriptor {
    public final int code;
    public final String title;
    public final int level;
    public final String subtitle;

    public Descriptor(int code, String title, String subtitle, int level) {
        // Both string checks throw before any field is set, so no instance ever holds a null title
        // or subtitle, which hashCode relies on.
        Intrinsics.checkNotNullParameter(title, StringDecryptor.decrypt(""));
        Intrinsics.checkNotNullParameter(subtitle, StringDecryptor.decrypt(""));
        this.code = code;
        this.title = title;
        this.subtitle = subtitle;
        this.level = level;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final int getLevel() {
        return this.level;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Descriptor)) {
            return false;
        }
        Descriptor descriptor = (Descriptor) other;
        return this.code == descriptor.code && Intrinsics.areEqual(this.title, descriptor.title) && Intrinsics.areEqual(this.subtitle, descriptor.subtitle) && this.level == descriptor.level;
    }

    @Override
    public int hashCode() {
        // Folds code, title hash, subtitle hash and level in that order with multiplier 31, so
        // swapping title and subtitle usually changes the hash.
        return (((((this.code * 31) + this.title.hashCode()) * 31) + this.subtitle.hashCode()) * 31) + this.level;
    }

    @Override
    public String toString() {
        // Prints fields in the order code, title, subtitle, level, which differs from the
        // constructor argument order.
        return StringDecryptor.decrypt("").concat(String.valueOf(this.code)).concat(StringDecryptor.decrypt("")).concat(this.title).concat(StringDecryptor.decrypt("")).concat(this.subtitle).concat(StringDecryptor.decrypt("")).concat(String.valueOf(this.level)).concat(")");
    }
}
