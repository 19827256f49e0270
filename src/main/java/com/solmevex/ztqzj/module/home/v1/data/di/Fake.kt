/*
 * Qualifier that selects the FakeHomeMapRepository binding for HomeMapRepository.
 */
package com.solmevex.ztqzj.module.home.v1.data.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class Fake
