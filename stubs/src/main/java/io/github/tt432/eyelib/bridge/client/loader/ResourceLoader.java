// Stand-in for the animation library's @ResourceLoader (not served): a reload listener the library adds on client reload.
package io.github.tt432.eyelib.bridge.client.loader;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ResourceLoader {
}
