package unionfcm;

/**
 * What a successful init hands to the game: the logged-in user (user.LoginUser).
 */
public interface UnionResult {
}
