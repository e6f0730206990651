// Back-end stand-in: the calls of profile, membership and payment (jobs 28-40).
package standin.server;

final class ProfileCalls implements Portal.Part {
}
