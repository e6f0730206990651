// Back-end stand-in: the calls of the VR part (mobile/vrapp, jobs 93-108).
package standin.server;

final class VrCalls implements Portal.Part {
}
