package unnamed

/**
 * What a sign-in gives back: the token, the user's name (the e-mail when the server sends none) and
 * the plan label ("" when the server sends none).
 */
data class LoginResult(
    @JvmField val token: String,
    @JvmField val name: String,
    @JvmField val planLabel: String,
)
