/*
 * Finds by reflection the concrete class passed as a generic type argument to a superclass,
 * walking up from subClass until some level supplies one.
 */
package app.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeUtils {

    /**
     * Any attempt to create an instance throws; the class is used only through its static method.
     */
    public TypeUtils() {
        throw new IllegalStateException();
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public static <T> Class<T> getTypeArgument(@NonNull Class subClass, int index) {
        Class<T> type = null;
        // Each pass reads the direct superclass's generic signature: for class A extends
        // Base<String>, getTypeArgument(A.class, 0) returns String.class. Type variables and
        // parameterized arguments such as List<String> are skipped, and the walk moves up, ending
        // with null after Object.
        while (type == null && subClass != null) {
            Type sType = subClass.getGenericSuperclass();
            if (sType instanceof ParameterizedType) {
                ParameterizedType pType = (ParameterizedType) sType;
                int argsLen = pType.getActualTypeArguments().length;
                // index must be non-negative, because a negative value passes this test and the
                // array access then throws.
                if (argsLen > 0 && index < argsLen) {
                    Type arg0 = pType.getActualTypeArguments()[index];
                    if (arg0 instanceof Class) {
                        type = (Class<T>) pType.getActualTypeArguments()[index];
                    }
                }
            }
            subClass = subClass.getSuperclass();
        }
        return type;
    }

}
