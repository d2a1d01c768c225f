/* Stand-in for the maker's diagnostic interface (not available): a problem reported on a model
 * element. The code only names the type and its severity enum. */
package com.bea.workshop.common.model;

public interface IDiagnostic
{
    /**
     * Severity of a diagnostic, most severe first.
     */
    enum Level
    {
        ERROR,
        WARNING,
        INFO
    }
}
