package com.quanoto.xiaohongmao;

import com.quanoto.xiaohongmao.backend.BackendServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Starts the backend replacement on a free port before any app class loads, points the app's
 * "api.base" setting at it, and shares its classes with the tests inside the sandbox.
 */
public class AppRunner extends RobolectricTestRunner {
    static {
        if (BackendServer.running() == null) {
            System.setProperty("api.base", BackendServer.start(0).baseUrl());
        }
    }

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.quanoto.xiaohongmao.backend")
                .build();
    }
}
