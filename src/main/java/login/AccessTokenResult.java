/*
 * Result type for the access-token reply, built by AccessTokenCallback.
 */
package login;

import app.result.BaseResult;

public final class AccessTokenResult extends BaseResult {
}
