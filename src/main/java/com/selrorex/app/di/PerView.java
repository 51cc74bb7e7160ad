package com.selrorex.app.di;

import javax.inject.Scope;

/**
 * A scoping annotation to permit objects to exist for the life of the view.
 */
@Scope
public @interface PerView {
}
