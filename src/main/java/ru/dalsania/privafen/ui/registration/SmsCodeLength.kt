package ru.dalsania.privafen.ui.registration

/**
 * Number of digits in the SMS and e-mail confirmation codes; every code screen builds one input
 * field per digit and checks the code once all of them are filled.
 */
fun smsCodeLength(): Int = 4
