// Back-end stand-in: the calls of the account jobs (2-12).
package standin.server;

final class AccountCalls implements Portal.Part {
}
