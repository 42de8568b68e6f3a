/*
 * Result type for the grant reply; LoginController casts its data to UserInfo.
 */
package login;

import app.result.BaseResult;

public final class UserGrantResult extends BaseResult {
}
