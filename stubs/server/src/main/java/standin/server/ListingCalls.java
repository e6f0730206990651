// Back-end stand-in: the calls of the listing pipeline and other screens (jobs 59-68).
package standin.server;

final class ListingCalls implements Portal.Part {
}
