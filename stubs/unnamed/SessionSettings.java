// Stand-in for a session-settings type of unknown origin (not in the project): SessionFactory only names it.
package unnamed;

public class SessionSettings {
}
