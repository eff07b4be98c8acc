// Stand-in for the animation library's @MolangMapping (not served): a class of molang functions under a prefix.
package io.github.tt432.eyelib.molang.mapping.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MolangMapping {
    String value();
}
