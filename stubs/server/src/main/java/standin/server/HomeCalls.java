// Back-end stand-in: the calls of the home shells and dashboards (jobs 13-27).
package standin.server;

final class HomeCalls implements Portal.Part {
}
