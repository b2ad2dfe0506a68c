// Stand-in for the e4 handler service (EHandlerService), which the workbench's command framework serves: keeps the
// handler activated per command id and runs its @CanExecute/@Execute methods in the given (or its own) context.
package standin;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.commands.ParameterizedCommand;
import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.core.commands.EHandlerService;

public class HandlerService implements EHandlerService {
	private final IEclipseContext context;
	private final Map<String, Object> handlers = new HashMap<>();

	public HandlerService(IEclipseContext context) {
		this.context = context;
	}

	@Override
	public void activateHandler(String commandId, Object handler) {
		handlers.put(commandId, handler);
	}

	@Override
	public void deactivateHandler(String commandId, Object handler) {
		handlers.remove(commandId, handler);
	}

	@Override
	public Object executeHandler(ParameterizedCommand command) {
		return executeHandler(command, context);
	}

	@Override
	public boolean canExecute(ParameterizedCommand command) {
		return canExecute(command, context);
	}

	@Override
	public Object executeHandler(ParameterizedCommand command, IEclipseContext staticContext) {
		if (!canExecute(command, staticContext))
			return null;
		return ContextInjectionFactory.invoke(handlers.get(command.getId()), Execute.class, staticContext);
	}

	@Override
	public boolean canExecute(ParameterizedCommand command, IEclipseContext staticContext) {
		Object handler = handlers.get(command.getId());
		return handler != null
				&& Boolean.TRUE.equals(ContextInjectionFactory.invoke(handler, CanExecute.class, staticContext, true));
	}
}
