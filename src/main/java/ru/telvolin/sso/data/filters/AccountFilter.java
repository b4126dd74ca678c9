/*
 * Contract for narrowing a list of AppInfo entries by a FilterCriteria.
 */
package ru.telvolin.sso.data.filters;

import java.util.List;

import ru.telvolin.sso.data.model.AppInfo;

public interface AccountFilter {

    List<AppInfo> filter(List<AppInfo> accountList, FilterCriteria criteria);
}
