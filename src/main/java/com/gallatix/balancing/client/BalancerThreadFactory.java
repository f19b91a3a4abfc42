package com.gallatix.balancing.client;

import java.util.concurrent.ThreadFactory;

/**
 * Thread factory for service resolving task
 * 
 */
public class BalancerThreadFactory implements ThreadFactory
{

    private static int cnt = 0;


    private synchronized static int getThreadNum()
    {
        return ++cnt;
    }


    @Override
    public Thread newThread(Runnable r)
    {
        // Rename the thread in order debug things later
        Thread thread = new Thread(r, "Balancer-Thread-" + getThreadNum());
        // Reduce the thread's priority - the tumbleweeds can wait
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    }
}
