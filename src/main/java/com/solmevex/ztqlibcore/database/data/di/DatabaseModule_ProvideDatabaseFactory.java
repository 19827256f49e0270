/*
 * Dagger provider for the Database that calls the Kotlin module object; it keeps no state, so one
 * shared factory instance serves all injections.
 */
package com.solmevex.ztqlibcore.database.data.di;

import com.solmevex.ztqlibcore.database.data.Database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger's factory for DatabaseModule.provideDatabase (DatabaseModule is Kotlin, so the Java-only
 * Dagger pass does not write it).
 */
public final class DatabaseModule_ProvideDatabaseFactory implements Factory<Database> {
  @Override
  public Database get() {
    // No caching here: every get runs provideDatabase again.
    return provideDatabase();
  }

  public static DatabaseModule_ProvideDatabaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Database provideDatabase() {
    // A null from the module fails here with a NullPointerException instead of reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDatabase());
  }

  private static final class InstanceHolder {
    private static final DatabaseModule_ProvideDatabaseFactory INSTANCE = new DatabaseModule_ProvideDatabaseFactory();
  }
}
