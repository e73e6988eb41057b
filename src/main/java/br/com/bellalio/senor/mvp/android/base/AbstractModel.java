package br.com.bellalio.senor.mvp.android.base;

import br.com.bellalio.senor.mvp.AbstractEventer;

/**
 * Model Abstrata básica dos modelos de negócio de projetos Android.<br>
 *
 */

public abstract class AbstractModel extends AbstractEventer {
}
