package com.quanevan.qingshuomentor.base;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.core.callback.BasePresenter;

/**
 * Makes the presenter a screen names as its type argument (the first concrete BasePresenter type
 * found walking up from the screen's class to the given base).
 */
public final class PresenterFactory {

    private PresenterFactory() {
    }

    public static BasePresenter<?> create(Class<?> screen, Class<?> base) {
        for (Class<?> c = screen; c != null && c != base; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) continue;
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (arg instanceof Class && BasePresenter.class.isAssignableFrom((Class<?>) arg)
                        && !Modifier.isAbstract(((Class<?>) arg).getModifiers())) {
                    try {
                        return (BasePresenter<?>) ((Class<?>) arg).getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot make presenter " + arg, e);
                    }
                }
            }
        }
        return null;
    }
}
