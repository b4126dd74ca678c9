// Stand-in for the MTS ID sign-in SDK's result (the tree's AuthResult needs SSOAccount, whose JWT helpers
// need the SDK's core): the code the app reads. The stand-in's sign-in never succeeds.
package ru.telvolin.sso.data

class AuthResult(val code: String)
