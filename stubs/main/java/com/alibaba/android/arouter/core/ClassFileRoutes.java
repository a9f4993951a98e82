// Stands in for ARouter's route tables (the ARouter$$Root/Group/Providers/Interceptors classes that arouter-compiler
// writes) and for the dex scan that finds them (LogisticsCenter.loadRouterMap): neither exists on the JVM. Reads
// @Route, @Interceptor and @Autowired from the class files on the class path and fills the Warehouse as those tables
// would. Call before ARouter.init; each call starts ARouter afresh (a new Application under Robolectric).
package com.alibaba.android.arouter.core;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Parcelable;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.enums.TypeKind;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.Opcodes;

public final class ClassFileRoutes {
    private static final String ANNOTATION = "Lcom/alibaba/android/arouter/facade/annotation/";
    private static final List<String> KINDS = Arrays.asList("boolean", "byte", "short", "int", "long", "char", "float", "double");
    private static final List<String> BOXED = Arrays.asList("java.lang.Boolean", "java.lang.Byte", "java.lang.Short",
            "java.lang.Integer", "java.lang.Long", "java.lang.Character", "java.lang.Float", "java.lang.Double");

    /** One annotated class: its @Route or @Interceptor values and its @Autowired fields (field name -> key). */
    private static final class Found {
        String className, annotation;
        final Map<String, Object> values = new HashMap<>();
        final Map<String, String> autowired = new HashMap<>();
    }

    private static List<Found> found;

    public static synchronized void load(Context context) throws Exception {
        for (Class<?> router : new Class<?>[]{ARouter.class, Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
            Field hasInit = router.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.setBoolean(null, false);
        }
        // and its interceptors are set up anew (on ARouter's pool): until then a navigation waits for them, as at a
        // process start, instead of passing the interceptors of the last start, which the clear below drops
        Field interceptorHasInit = InterceptorServiceImpl.class.getDeclaredField("interceptorHasInit");
        interceptorHasInit.setAccessible(true);
        interceptorHasInit.setBoolean(null, false);
        Warehouse.clear();
        if (found == null) found = scan(ClassFileRoutes.class.getClassLoader());
        for (Found f : found) {
            Class<?> cls = Class.forName(f.className, false, ClassFileRoutes.class.getClassLoader());
            if (f.annotation.equals("Interceptor")) {
                Warehouse.interceptorsIndex.put((Integer) f.values.getOrDefault("priority", -1), cls.asSubclass(IInterceptor.class));
                continue;
            }
            String path = (String) f.values.get("path");
            String group = (String) f.values.getOrDefault("group", path.substring(1, path.indexOf('/', 1)));
            Map<String, Integer> params = new HashMap<>();
            for (Map.Entry<String, String> e : f.autowired.entrySet()) params.put(e.getValue(), kind(cls.getDeclaredField(e.getKey()).getType()));
            // Any class that is not an Activity, a provider or a Service is filed as a fragment
            // here, whereas arouter-compiler stops the build for a @Route class that is not a
            // fragment either.
            RouteType type = Activity.class.isAssignableFrom(cls) ? RouteType.ACTIVITY : IProvider.class.isAssignableFrom(cls) ? RouteType.PROVIDER
                    : Service.class.isAssignableFrom(cls) ? RouteType.SERVICE : RouteType.FRAGMENT;
            RouteMeta meta = RouteMeta.build(type, cls, path, group, params, (Integer) f.values.getOrDefault("priority", -1),
                    (Integer) f.values.getOrDefault("extras", Integer.MIN_VALUE));
            // Each route goes straight into Warehouse.routes, unlike ARouter's generated tables,
            // which put one loader per group into Warehouse.groupsIndex and fill in a group's
            // routes from it on the first navigation into that group.
            Warehouse.routes.put(path, meta);
            for (Class<?> i : type == RouteType.PROVIDER ? cls.getInterfaces() : new Class<?>[0]) {
                if (IProvider.class.isAssignableFrom(i)) Warehouse.providersIndex.put(i == IProvider.class ? cls.getName() : i.getName(), meta);
            }
        }
    }

    /** TypeKind of an @Autowired field, as arouter-compiler decides it. */
    private static int kind(Class<?> type) {
        int i = Math.max(KINDS.indexOf(type.getName()), BOXED.indexOf(type.getName()));
        if (i >= 0) return i;
        if (type == String.class) return TypeKind.STRING.ordinal();
        return (Parcelable.class.isAssignableFrom(type) ? TypeKind.PARCELABLE : Serializable.class.isAssignableFrom(type) ? TypeKind.SERIALIZABLE : TypeKind.OBJECT).ordinal();
    }

    private static List<Found> scan(ClassLoader loader) throws Exception {
        List<Found> all = new ArrayList<>();
        Set<String> seen = new HashSet<>();  // a class under two class-path names counts once
        Set<URI> roots = new LinkedHashSet<>();  // a sandbox class loader names its parent's folders again
        for (URL root : Collections.list(loader.getResources(""))) if (root.getProtocol().equals("file")) roots.add(root.toURI());
        for (URI root : roots) {
            try (Stream<Path> files = Files.walk(Paths.get(root))) {
                for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                    Found f = read(Files.readAllBytes(file));
                    if (f.annotation != null && seen.add(f.className)) all.add(f);
                }
            }
        }
        return all;
    }

    private static Found read(byte[] bytes) {
        Found f = new Found();
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
            @Override public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                f.className = name.replace('/', '.');
            }

            @Override public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                if (!descriptor.equals(ANNOTATION + "Route;") && !descriptor.equals(ANNOTATION + "Interceptor;")) return null;
                f.annotation = descriptor.substring(ANNOTATION.length(), descriptor.length() - 1);
                return new AnnotationVisitor(Opcodes.ASM9) {
                    @Override public void visit(String name, Object value) { f.values.put(name, value); }
                };
            }

            @Override public FieldVisitor visitField(int access, String field, String descriptor, String signature, Object value) {
                return new FieldVisitor(Opcodes.ASM9) {
                    @Override public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        if (!descriptor.equals(ANNOTATION + "Autowired;")) return null;
                        f.autowired.put(field, field);
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override public void visit(String name, Object value) { if (name.equals("name") && !"".equals(value)) f.autowired.put(field, (String) value); }
                        };
                    }
                };
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        return f;
    }
}
