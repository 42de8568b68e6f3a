/*
 * An empty final subclass of BaseResult that adds nothing to it.
 */
package app.anti;

import app.result.BaseResult;

public final class AntiAddictionBase extends BaseResult {
}
