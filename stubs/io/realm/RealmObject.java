// Stand-in for Realm Java: base class of the stored model classes.
package io.realm;

public abstract class RealmObject {
}
