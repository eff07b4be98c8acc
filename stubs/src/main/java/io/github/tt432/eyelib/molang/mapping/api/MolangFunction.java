// Stand-in for the animation library's @MolangFunction (not served): a static method callable from molang by name.
package io.github.tt432.eyelib.molang.mapping.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MolangFunction {
    String value();

    String description() default "";
}
