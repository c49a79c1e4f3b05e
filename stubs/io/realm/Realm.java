// Stand-in for Realm Java: keeps the model objects in one in-memory store for the whole process.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Realm implements Closeable {
    /** Model class -> primary key (or the object itself when there is none) -> object. */
    private static final Map<Class<?>, LinkedHashMap<Object, RealmObject>> STORE = new HashMap<>();
    private static volatile boolean initialized;

    private boolean inTransaction;

    private Realm() {}

    /** Must run once (the Application's onCreate) before any Realm is opened. */
    public static void init(Context context) {
        initialized = true;
    }

    public static Realm getDefaultInstance() {
        if (!initialized) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return new Realm();
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /** Runs the transaction; if it throws, every change it made is undone and the exception goes on. */
    public void executeTransaction(Transaction transaction) {
        synchronized (STORE) {
            if (inTransaction) throw new IllegalStateException("The Realm is already in a write transaction.");
            Map<Class<?>, LinkedHashMap<Object, RealmObject>> before = new HashMap<>();
            STORE.forEach((clazz, objects) -> before.put(clazz, new LinkedHashMap<>(objects)));
            inTransaction = true;
            try {
                transaction.execute(this);
            } catch (RuntimeException | Error e) {
                STORE.clear();
                STORE.putAll(before);
                throw e;
            } finally {
                inTransaction = false;
            }
        }
    }

    /** Stores a copy of the object, replacing the stored one with the same primary key. */
    public void insertOrUpdate(RealmObject object) {
        checkInTransaction();
        RealmObject copy = copy(object);
        Object key = copy;
        for (Field field : fields(copy.getClass())) {
            if (field.isAnnotationPresent(PrimaryKey.class)) key = value(field, copy);
        }
        STORE.computeIfAbsent(copy.getClass(), clazz -> new LinkedHashMap<>()).put(key, copy);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Detached copies: changing them does not change what is stored. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) copies.add(copy(object));
        return copies;
    }

    /** Nothing is held open per instance; the store lives on for the other instances. */
    @Override
    public void close() {}

    /** Deletes every object of every class. */
    public void deleteAll() {
        checkInTransaction();
        STORE.clear();
    }

    <E extends RealmObject> List<E> stored(Class<E> clazz) {
        synchronized (STORE) {
            List<E> objects = new ArrayList<>();
            LinkedHashMap<Object, RealmObject> table = STORE.get(clazz);
            if (table != null) for (RealmObject object : table.values()) objects.add(clazz.cast(object));
            return objects;
        }
    }

    void delete(Class<?> clazz, Set<Object> objects) {
        checkInTransaction();
        LinkedHashMap<Object, RealmObject> table = STORE.get(clazz);
        if (table != null) table.values().removeIf(objects::contains);
    }

    private void checkInTransaction() {
        if (!inTransaction) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) return field;
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    /** The instance fields a model class stores, from its own class up to RealmObject. */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Object value(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E copy(E object) {
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            for (Field field : fields(object.getClass())) field.set(copy, field.get(object));
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(object.getClass().getName() + " needs a no-argument constructor", e);
        }
    }
}
