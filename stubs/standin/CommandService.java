// Stand-in for the e4 command service (ECommandService), which the workbench serves: the commands and categories
// are those of a plain CommandManager (org.eclipse.core.commands).
package standin;

import java.util.Map;

import org.eclipse.core.commands.Category;
import org.eclipse.core.commands.Command;
import org.eclipse.core.commands.CommandManager;
import org.eclipse.core.commands.IParameter;
import org.eclipse.core.commands.ParameterizedCommand;
import org.eclipse.e4.core.commands.ECommandService;

public class CommandService implements ECommandService {
	/**
	 * Each instance creates its own CommandManager, so commands defined through one instance are
	 * unseen by another. The workbench service instead shares the application's CommandManager.
	 */
	private final CommandManager manager = new CommandManager();

	@Override
	public ParameterizedCommand createCommand(String id, Map<String, ?> parameters) {
		return ParameterizedCommand.generateCommand(manager.getCommand(id), parameters);
	}

	@Override
	public ParameterizedCommand createCommand(String id) {
		return createCommand(id, null);
	}

	@Override
	public Category defineCategory(String id, String name, String description) {
		Category category = manager.getCategory(id);
		category.define(name, description);
		return category;
	}

	@Override
	public Command defineCommand(String id, String name, String description, Category category,
			IParameter[] parameters) {
		return defineCommand(id, name, description, category, parameters, null);
	}

	@Override
	public Command defineCommand(String id, String name, String description, Category category,
			IParameter[] parameters, String helpContextId) {
		Command command = manager.getCommand(id);
		command.define(name, description, category, parameters, null, helpContextId);
		return command;
	}

	@Override
	public Category getCategory(String id) {
		return manager.getCategory(id);
	}

	@Override
	public Command getCommand(String id) {
		return manager.getCommand(id);
	}
}
