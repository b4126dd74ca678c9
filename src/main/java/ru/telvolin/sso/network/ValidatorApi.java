/*
 * Contract that validates a given string and returns a ValidatorResult.
 */
package ru.telvolin.sso.network;

import ru.telvolin.sso.data.ValidatorResult;

public interface ValidatorApi {

    ValidatorResult validate(String jsV);


}
