// Stand-in for the animation library's molang function table (not served): @MolangMapping classes' functions by full name.
package io.github.tt432.eyelib.molang.mapping;

import io.github.tt432.eyelib.molang.MolangScope;
import io.github.tt432.eyelib.molang.mapping.api.MolangFunction;
import io.github.tt432.eyelib.molang.mapping.api.MolangMapping;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.TreeMap;

public final class MolangMappings {
    private static final Map<String, Method> FUNCTIONS = new TreeMap<>();

    private MolangMappings() {
    }

    public static void register(Class<?> mapping) {
        String prefix = mapping.getAnnotation(MolangMapping.class).value();
        for (Method method : mapping.getMethods()) {
            MolangFunction function = method.getAnnotation(MolangFunction.class);
            if (function != null) FUNCTIONS.put(prefix + "." + function.value(), method);
        }
    }

    public static float call(String name, MolangScope scope) {
        Method method = FUNCTIONS.get(name);
        if (method == null) throw new IllegalArgumentException("Unknown molang function: " + name);
        try {
            return (float) method.invoke(null, scope);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException(name, e);
        }
    }
}
