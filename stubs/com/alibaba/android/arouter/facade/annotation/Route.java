/*
 * Stand-in for ARouter's @Route (com.alibaba:arouter-api / arouter-annotation). The real
 * library reads routes from classes generated into the dex by its annotation processor; under
 * Robolectric there is no dex, so this annotation is kept at run time and the stand-in
 * ARouter finds annotated classes by scanning the class path.
 */
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    /** Route path, e.g. "/group/Name". */
    String path();

    /** Optional descriptive name. */
    String name() default "";
}
