package unnamed

/**
 * What a sign-in gives back: the token, the user's name (the e-mail when the server sends none) and
 * the plan label ("" when the server sends none).
 */
class LoginResult(token: String, val name: String, val planLabel: String)
