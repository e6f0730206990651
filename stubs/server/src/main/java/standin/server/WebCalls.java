// Back-end stand-in: the calls of the hybrid web features (jobs 41-49).
package standin.server;

final class WebCalls implements Portal.Part {
}
