/*
 * Command handler whose execute does nothing and always returns null.
 */
package com.bea.al.sam.palette;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

public class NewComponentHandler extends AbstractHandler
{

    public Object execute(ExecutionEvent event) throws ExecutionException
    {
        return null;
    }
}
