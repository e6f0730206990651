// Back-end stand-in: the calls of customers, listing photos and tools (jobs 50-58).
package standin.server;

final class CustomerCalls implements Portal.Part {
}
