/*
 * Renders a chat conversation in a RecyclerView from a list of ChatMsgEntity, choosing one of
 * eight row layouts by sender side and message kind (text, image, voice, house listing).
 * getItemViewType maps an entity to a type constant, onCreateViewHolder inflates the matching
 * layout into a holder that caches its child views, and onBindViewHolder fills that holder from
 * the entity at the same position. Voice rows share adapter-wide playback state in mAnimView and
 * index, so a click on one voice row first restores the idle icon of whichever row was playing.
 * Clicks on image and listing rows open detail screens; the own-listing path first checks the
 * listing with the server.
 */
package com.example.hb.chatutils;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.hb.ImageDetailActivity;
import com.example.hb.R;
import com.example.hb.config.URL_PATH;
import com.example.hb.config.config_info;
import com.example.hb.hb_houseinfo_activity;
import com.example.hb.imageloader.GlideRoundTransform;
import com.example.hb.toast.T;
import com.example.hb.utils.DateUtils;
import com.example.hb.utils.ErrUtils;
import com.example.hb.utils.ImageUtils;
import com.example.hb.utils.JsonUtil;
import com.example.hb.utils.SharedPreferencesUtils;
import com.example.hb.utils.StrUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class ChatMsgRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Used for inflation, Glide requests, preference reads and writes, asset access and
     * startActivity calls from the click handlers.
     */
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * The caller's list is stored by reference, so getItemCount, getItemViewType and the voice
     * click handlers all read the caller's current contents; the adapter never copies or modifies
     * it.
     */
    protected List<ChatMsgEntity> coll;

    /**
     * Upper bound for a voice bubble's width, set once in the constructor to 70% of the screen
     * width, e.g. 756 px on a 1080 px wide display.
     */
    private int mMaxIItemWidth;
    /**
     * Starting width of a voice bubble before duration is added: 15% of the screen width, e.g. 162
     * px on a 1080 px display.
     */
    private int mMinItemWidth;

    /**
     * Icon view of the voice row currently animating, or null when nothing plays; click and
     * completion handlers reset its background to an idle image before dropping it.
     */
    private View mAnimView;
    /**
     * Adapter position of the voice row now playing, -1 when none; a click compares it with the
     * row's bound position to decide between pausing and starting playback.
     */
    private int index = -1;

    /**
     * Type codes: the tens digit gives the side (1 = own, 2 = other side) and the units digit the
     * kind (1 text, 2 image, 3 voice, 4 listing). They double as RecyclerView view types, so all
     * eight must stay distinct.
     */
    public final static int MY_MSGIMAGE = 12;//我的-图片
    public final static int HE_MSGIMAGE = 22;//他的-图片
    public final static int MY_MSGVOICE = 13;//我的-语音
    public final static int HE_MSGVOICE = 23;//他的-语音
    public final static int MY_MSGHOUSE = 14;//我的-房源
    public final static int HE_MSGHOUSE = 24;//他的-房源

    public final static int MY_MSGTEXT = 11;//我的-文字
    public final static int HE_MSGTEXT = 21;//他的-文字

    /**
     * Reads the default display's metrics once here, so the bubble width limits stay fixed for the
     * adapter's lifetime even if the screen width changes later.
     */
    public ChatMsgRecyclerAdapter(Context context, List<ChatMsgEntity> coll) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        WindowManager wind = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wind.getDefaultDisplay().getMetrics(dm);

        // The float products are truncated by the int casts, e.g. 1080 * 0.70 = 756.0 gives 756
        // and 1080 * 0.15 = 162.0 gives 162.
        mMaxIItemWidth = (int) (dm.widthPixels * 0.70f);
        mMinItemWidth = (int) (dm.widthPixels * 0.15f);

        this.coll = coll;
    }

    /**
     * @Description Holder (自己 别人)
     */
    class HeTextHolder extends RecyclerView.ViewHolder {
        /**
         * Looks up the row's child views once per inflated layout so binding needs no repeated
         * findViewById. The content view is cast to EmojiconTextView, so the layout must supply
         * that type or the cast throws ClassCastException.
         */
        public HeTextHolder(View view) {
            super(view);
            tv_state = (TextView) view.findViewById(R.id.tv_state);
            iv_userhead = (ImageView) view.findViewById(R.id.iv_userhead);
            tvSendTime = (TextView) view.findViewById(R.id.tv_sendtime);
            tvContent = (EmojiconTextView) view.findViewById(R.id.tv_chatcontent);
        }

        TextView tvSendTime;
        ImageView iv_userhead;
        TextView tvContent;
        TextView tv_state;
    }

    /**
     * Same view ids as the other-side text holder; the two differ only in which layout
     * onCreateViewHolder inflates for them.
     */
    class MyTextHolder extends RecyclerView.ViewHolder {
        public MyTextHolder(View view) {
            super(view);
            tv_state = (TextView) view.findViewById(R.id.tv_state);
            iv_userhead = (ImageView) view.findViewById(R.id.iv_userhead);
            tvSendTime = (TextView) view.findViewById(R.id.tv_sendtime);
            tvContent = (EmojiconTextView) view.findViewById(R.id.tv_chatcontent);
        }

        TextView tvSendTime;
        ImageView iv_userhead;
        TextView tvContent;
        TextView tv_state;
    }

    class HeImgHolder extends RecyclerView.ViewHolder {
        /**
         * The avatar is looked up under R.id.photo here, not R.id.iv_userhead as in the text
         * holders, and the picture goes into thum.
         */
        public HeImgHolder(View view) {
            super(view);
            tv_state = (TextView) view.findViewById(R.id.tv_state);
            iv_userhead = (ImageView) view.findViewById(R.id.photo);
            tvSendTime = (TextView) view.findViewById(R.id.tv_sendtime);
            thum = (ImageView) view.findViewById(R.id.thum);
        }

        TextView tvSendTime;
        ImageView iv_userhead;
        ImageView thum;
        TextView tvContent;
        TextView tv_state;
    }

    class MyImgHolder extends RecyclerView.ViewHolder {
        /**
         * Mirrors the other-side image holder; the own-image bind code below relies on thum to
         * show the picture and choose its scale type.
         */
        public MyImgHolder(View view) {
            super(view);
            tv_state = (TextView) view.findViewById(R.id.tv_state);
            iv_userhead = (ImageView) view.findViewById(R.id.photo);
            tvSendTime = (TextView) view.findViewById(R.id.tv_sendtime);
            thum = (ImageView) view.findViewById(R.id.thum);
        }

        TextView tvSendTime;
        ImageView iv_userhead;
        ImageView thum;
        TextView tvContent;
        TextView tv_state;
    }

    class HeVoiceHolder extends RecyclerView.ViewHolder {
        /**
         * Voice row for the other side: the avatar goes into id_icon, id_recorder_length is the
         * bubble whose width reflects duration, and tv_unread is the badge hidden once the clip
         * has been played.
         */
        public HeVoiceHolder(View view) {
            super(view);
            id_recorder_time = (TextView) view.findViewById(R.id.id_recorder_time);
            id_recorder_length = view.findViewById(R.id.id_recorder_length);
            id_icon = (ImageView) view.findViewById(R.id.id_icon);
            tvSendTime = (TextView) view.findViewById(R.id.tv_sendtime);
            tv_unread = (TextView) view.findViewById(R.id.tv_unread);
        }

        TextView id_recorder_time;
        TextView tvSendTime;
        View id_recorder_length;
        ImageView id_icon;
        TextView tv_unread;
    }

    class MyVoiceHolder extends RecyclerView.ViewHolder {
        /**
         * Own voice row: unlike the other-side holder it has no unread badge and no status text.
         */
        public MyVoiceHolder(View view) {
            super(view);
            tvSendTime = (TextView) view.findViewById(R.id.tv_sendtime);
            id_recorder_time = (TextView) view.findViewById(R.id.id_recorder_time);
            id_recorder_length = view.findViewById(R.id.id_recorder_length);
            id_icon = (ImageView) view.findViewById(R.id.id_icon);
        }

        TextView tvSendTime;
        TextView id_recorder_time;
        View id_recorder_length;
        ImageView id_icon;
    }

    class HeHouseHolder extends RecyclerView.ViewHolder {
        /**
         * Listing card for the other side: thumbnail, community name, room/area line, price, and a
         * video marker toggled by the listing data.
         */
        public HeHouseHolder(View view) {
            super(view);
            tv_state = (TextView) view.findViewById(R.id.tv_state);
            iv_userhead = (ImageView) view.findViewById(R.id.photo);
            tvSendTime = (TextView) view.findViewById(R.id.tv_sendtime);
            thum = (ImageView) view.findViewById(R.id.thum);
            comm = view.findViewById(R.id.comm);
            room_area = view.findViewById(R.id.room_area);
            price = view.findViewById(R.id.price);
            videoBtn = (ImageView) view.findViewById(R.id.videoBtn);
        }

        TextView tvSendTime;
        ImageView iv_userhead;
        ImageView thum;
        TextView tvContent;
        TextView tv_state;
        TextView comm;
        TextView room_area;
        TextView price;
        ImageView videoBtn;
    }

    class MyHouseHolder extends RecyclerView.ViewHolder {
        /**
         * Same listing card views as the other-side holder, filled from the same decoded listing
         * fields.
         */
        public MyHouseHolder(View view) {
            super(view);
            tv_state = (TextView) view.findViewById(R.id.tv_state);
            iv_userhead = (ImageView) view.findViewById(R.id.photo);
            tvSendTime = (TextView) view.findViewById(R.id.tv_sendtime);
            thum = (ImageView) view.findViewById(R.id.thum);
            comm = view.findViewById(R.id.comm);
            room_area = view.findViewById(R.id.room_area);
            price = view.findViewById(R.id.price);
            videoBtn = (ImageView) view.findViewById(R.id.videoBtn);
        }

        TextView tvSendTime;
        ImageView iv_userhead;
        ImageView thum;
        TextView tvContent;
        TextView tv_state;
        TextView comm;
        TextView room_area;
        TextView price;
        ImageView videoBtn;
    }

    /**
     * Inflates the layout for the view type and wraps it in its holder. getItemViewType returns
     * only the eight constants handled here, so a new type needs a case in both methods or the
     * holder stays null.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {

            case MY_MSGVOICE:
                // Passing parent with attachToRoot false lets the inflated row take layout params
                // from the RecyclerView while leaving the attaching to RecyclerView itself.
                view = layoutInflater.inflate(R.layout.chat_my_recorder, parent, false);
                holder = new MyVoiceHolder(view);
                break;

            case HE_MSGVOICE:
                view = layoutInflater.inflate(R.layout.chat_he_recorder, parent, false);
                holder = new HeVoiceHolder(view);
                break;
            case MY_MSGIMAGE:
                view = layoutInflater.inflate(R.layout.chat_my_img, parent, false);
                holder = new MyImgHolder(view);
                break;

            case HE_MSGIMAGE:
                view = layoutInflater.inflate(R.layout.chat_he_img, parent, false);
                holder = new HeImgHolder(view);
                break;

            case MY_MSGTEXT:
                view = layoutInflater.inflate(R.layout.chatting_item_msg_text_right, parent, false);
                holder = new MyTextHolder(view);
                break;

            case HE_MSGTEXT:
                view = layoutInflater.inflate(R.layout.chatting_item_msg_text_left, parent, false);
                holder = new HeTextHolder(view);
                break;
            case MY_MSGHOUSE:
                view = layoutInflater.inflate(R.layout.chat_my_house, parent, false);
                holder = new MyHouseHolder(view);
                break;

            case HE_MSGHOUSE:
                view = layoutInflater.inflate(R.layout.chat_he_house, parent, false);
                holder = new HeHouseHolder(view);
                break;
        }

        return holder;
    }

    /**
     * Fills a holder from coll at position. The switch on getItemViewType casts the holder to the
     * class that onCreateViewHolder built for that same type; the voice click handlers capture the
     * bound position and compare it with index.
     */
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        final ChatMsgEntity entity = coll.get(position);
        // True selects the other-side types in getItemViewType. Every status line below stays
        // empty when this is true.
        final boolean isComMsg = entity.getMsgType();
        entity.getMsgT();
        // The entity's date string is converted to a timestamp and then to relative text; when
        // that text is exactly "ago", the rows below show the raw date string instead.
        String date = DateUtils.getTimeFormatText(DateUtils.dateToStamp(entity.getDate()));
        switch (viewHolder.getItemViewType()) {
            case MY_MSGTEXT:
                //文字-----------------------------------------------
                MyTextHolder holder1 = (MyTextHolder) viewHolder;
                holder1.tvSendTime.setText(date.equals("ago") ? entity.getDate() : date);// 显示时间
                // Error text appears only for an own message whose send state is -1, e.g. own
                // message with state -1 shows getErrmsg(), while state 0 or any other-side message
                // shows an empty string.
                holder1.tv_state.setText(isComMsg || entity.getSendstate() != -1 ? "" : entity.getErrmsg());
                holder1.tvContent.setText(entity.getMessage());
                // Makes the message text selectable so it can be copied from the bubble.
                holder1.tvContent.setTextIsSelectable(true);
                entity.getIvUserHead();
                // Avatar is decoded at 200x200, rounded with a radius argument of 45 through
                // GlideRoundTransform, and replaced by R.mipmap.news7 if loading fails.
                Glide.with(mContext).load(entity.getIvUserHead()).error(R.mipmap.news7)
                        .override(200, 200).transform(new GlideRoundTransform(mContext, 45)).into(holder1.iv_userhead);
                break;
            case HE_MSGTEXT:
                //文字-----------------------------------------------
                HeTextHolder holder = (HeTextHolder) viewHolder;

                holder.tvSendTime.setText(date.equals("ago") ? entity.getDate() : date);// 显示时间

                holder.tv_state.setText(isComMsg || entity.getSendstate() != -1 ? "" : entity.getErrmsg());
                holder.tvContent.setText(entity.getMessage());
                holder.tvContent.setTextIsSelectable(true);
                entity.getIvUserHead();
                Glide.with(mContext).load(entity.getIvUserHead()).error(R.mipmap.news7)
                        .override(200, 200).transform(new GlideRoundTransform(mContext, 45)).into(holder.iv_userhead);
                break;
            case MY_MSGIMAGE:
                //图片-----------------------------------------------
                MyImgHolder imgHolder = (MyImgHolder) viewHolder;
                imgHolder.tvSendTime.setText(date.equals("ago") ? entity.getDate() : date);// 显示时间

                // Clears the thumbnail first so a recycled row does not keep showing the previous
                // bitmap while the asynchronous load below is still running.
                imgHolder.thum.setImageBitmap(null);

                if (entity.getIvUserHead() != null) {
                    Glide.with(mContext).load(entity.getIvUserHead()).error(R.mipmap.news7)
                            .override(200, 200).transform(new GlideRoundTransform(mContext, 45)).into(imgHolder.iv_userhead);
                }

                imgHolder.tv_state.setText(isComMsg || entity.getSendstate() != -1 ? "" : entity.getErrmsg());

                String imgData = entity.getMessage();

                // The load source comes from ImageUtils.getCache given the message string. It is
                // requested as a Bitmap into a SimpleTarget so the callback can inspect the
                // decoded size before showing it; failures fall back to R.mipmap.house_default.
                Glide.with(mContext).load(ImageUtils.getCache(mContext, imgData))
                        .asBitmap().error(R.mipmap.house_default).override(150, 150).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Portrait images get FIT_END and all others FIT_START, e.g. a 100x150
                        // bitmap gets FIT_END while a 150x150 one gets FIT_START.
                        if (resource.getWidth() < resource.getHeight()) {
                            ((MyImgHolder) viewHolder).thum.setScaleType(ImageView.ScaleType.FIT_END);
                        } else {
                            ((MyImgHolder) viewHolder).thum.setScaleType(ImageView.ScaleType.FIT_START);
                        }
                        ((MyImgHolder) viewHolder).thum.setImageBitmap(resource);
                    }
                });

                // Opens ImageDetailActivity with the message string as the "Path" extra; an empty
                // message shows a toast instead of starting the activity.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (entity.getMessage().length() > 0) {
                            Intent intentlist = new Intent();
                            intentlist.putExtra("Path", entity.getMessage());
                            intentlist.setClass(mContext, ImageDetailActivity.class);
                            mContext.startActivity(intentlist);
                        } else {
                            T.showAnimToast(mContext, "暂时不可查看详情");
                        }
                    }
                });

                break;
            case HE_MSGIMAGE:
                //图片-----------------------------------------------
                HeImgHolder imgHolder1 = (HeImgHolder) viewHolder;
                imgHolder1.tvSendTime.setText(date.equals("ago") ? entity.getDate() : date);// 显示时间
                if (entity.getIvUserHead() != null) {
                    Glide.with(mContext).load(entity.getIvUserHead()).error(R.mipmap.news7)
                            .override(200, 200).transform(new GlideRoundTransform(mContext, 45)).into(imgHolder1.iv_userhead);
                }
                imgHolder1.tv_state.setText(isComMsg || entity.getSendstate() != -1 ? "" : entity.getErrmsg());
                // Other-side pictures are loaded straight from the message string into thum,
                // without the scale-type choice used for own pictures.
                Glide.with(mContext).load(entity.getMessage()).error(R.mipmap.house_default).override(150, 150).into(imgHolder1.thum);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (entity.getMessage().length() > 0) {
                            Intent intentlist = new Intent();
                            intentlist.putExtra("Path", entity.getMessage());
                            intentlist.setClass(mContext, ImageDetailActivity.class);
                            mContext.startActivity(intentlist);
                        } else {
                            T.showAnimToast(mContext, "暂时不可查看详情");
                        }
                    }
                });
                break;
            case HE_MSGVOICE:
                //语音-----------------------------------------------
                final HeVoiceHolder voiceHolder = (HeVoiceHolder) viewHolder;
                voiceHolder.tvSendTime.setText(date.equals("ago") ? entity.getDate() : date);// 显示时间

                if (entity.getIvUserHead() != null) {
                    Glide.with(mContext).load(entity.getIvUserHead()).error(R.mipmap.news7)
                            .override(200, 200).transform(new GlideRoundTransform(mContext, 45)).into(voiceHolder.id_icon);
                }

                // A voice message is a JSON object string; the code reads "time" (duration in
                // seconds as a numeric string) and "con" (handed to MediaPlayManager.playSound).
                final Map hmapItem = JsonUtil.parseJsonObjectStrToMapString(entity.getMessage());

                // Played voice ids are kept per user under "<openid>_chatvoice" as one
                // comma-joined string. A row counts as read when that string contains its msg id,
                // tested as a whole comma-separated entry.
                String userOpenId = SharedPreferencesUtils.getParam(mContext, "openid", "").toString();
                String msgIds = SharedPreferencesUtils.getParam(mContext, userOpenId + "_chatvoice", "").toString();
                // Wrapping both sides in commas makes the match exact: history ",12,35" becomes
                // ",,12,35," which contains ",35," for id 35 but not ",3," for id 3.
                boolean key = ("," + msgIds + ",").contains("," + entity.getMsgId() + ",");

                if (key) {
                    voiceHolder.tv_unread.setVisibility(View.GONE);
                } else {
                    voiceHolder.tv_unread.setVisibility(View.VISIBLE);
                }

                // "time" must be present and parseable as a float, otherwise parseFloat throws.
                // The value is floored, e.g. "75.6" becomes 75.
                int time = (int) Math.floor(Float.parseFloat((String) hmapItem.get("time")));
                String showTime = "";
                // Labels use ' for minutes and " for seconds: 120 or more shows "2'", 61 to 119
                // shows "1'" plus the remaining seconds (75 gives 1'15"), exactly 60 shows "1'",
                // and below 60 shows just the seconds, e.g. 42".
                if (time > 120 || time == 120) showTime = "2'";
                if (time < 120 && time > 60) showTime = "1'" + (time - 60) + "\"";
                if (time == 60) showTime = "1'";
                if (time < 60) showTime = time + "\"";
                voiceHolder.id_recorder_time.setText(showTime);
                ViewGroup.LayoutParams lParams = voiceHolder.id_recorder_length.getLayoutParams();
                // Bubble width grows linearly from mMinItemWidth by mMaxIItemWidth/60 per second
                // of the unfloored duration, capped at mMaxIItemWidth. On a 1080 px screen a 30 s clip gives 162 + 12.6 * 30
                // = 540 px. The LayoutParams object is changed in place.
                lParams.width = (int) Math.min(mMaxIItemWidth, mMinItemWidth + ((float) mMaxIItemWidth / (float) 60) * Float.parseFloat((String) hmapItem.get("time")));

                // Click toggles playback. First any currently animating icon is reset to an idle
                // image chosen by the playing entry's isComMeg(), falling back to adj2 when index
                // is -1, so at most one row animates.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (mAnimView != null) {
                            if (index > -1) {
                                if (coll.get(index).isComMeg()) {
                                    mAnimView.setBackgroundResource(R.mipmap.adj2);
                                } else {
                                    mAnimView.setBackgroundResource(R.mipmap.adj);
                                }
                            } else {
                                mAnimView.setBackgroundResource(R.mipmap.adj2);
                            }
                            mAnimView = null;
                        }

                        // Clicking the row that is already playing pauses it and clears index; its
                        // icon was already reset above.
                        if (index == position) {
                            MediaPlayManager.pause();
                            index = -1;
                        } else {
                            // Marks this clip as played before starting it: ","+msgId is appended
                            // to the per-user history, so the first entry also starts with a
                            // comma. Repeated plays append the id again, and the exact-entry test
                            // in bind still matches.
                            String openId = SharedPreferencesUtils.getParam(mContext, "openid", "").toString();
                            String history = SharedPreferencesUtils.getParam(mContext, openId + "_chatvoice", "").toString();
                            history += "," + entity.getMsgId();
                            SharedPreferencesUtils.setParam(mContext, openId + "_chatvoice", history);
                            // Hides the badge at once, since the stored history is only consulted
                            // again on the next bind.
                            voiceHolder.tv_unread.setVisibility(View.GONE);
                            index = position;
                            // Looked up inside the clicked row's view; play_anim2 must be an
                            // animation-list drawable because the background is cast to
                            // AnimationDrawable and started.
                            mAnimView = v.findViewById(R.id.id_recorder_anim2);
                            mAnimView.setBackgroundResource(R.drawable.play_anim2);
                            AnimationDrawable animationDrawable = (AnimationDrawable) mAnimView.getBackground();
                            animationDrawable.start();
                            MediaPlayManager.playSound((String) hmapItem.get("con"), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    // The current mAnimView is copied to a local before the field
                                    // is cleared, because the nested completion callback for the
                                    // chime still needs that view afterwards.
                                    final View animView = mAnimView;
                                    animView.setBackgroundResource(R.mipmap.adj2);
                                    mAnimView = null;
                                    // Clearing index here means the next click on this row starts
                                    // playback again instead of pausing.
                                    index = -1;

                                    try {
                                        // Plays the bundled play_completed.mp3 asset after the
                                        // clip; if opening it throws IOException the trace is
                                        // printed and the icon is reset directly.
                                        AssetFileDescriptor fd = mContext.getAssets().openFd("play_completed.mp3");
                                        MediaPlayManager.playSound2(fd, new MediaPlayer.OnCompletionListener() {
                                            @Override
                                            public void onCompletion(MediaPlayer mp) {
                                                animView.setBackgroundResource(R.mipmap.adj2);
                                            }
                                        });
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        animView.setBackgroundResource(R.mipmap.adj2);
                                    }


                                }
                            });
                        }
                    }
                });
                break;
            case MY_MSGVOICE:
                //语音-----------------------------------------------
                final MyVoiceHolder voiceHolder1 = (MyVoiceHolder) viewHolder;
                voiceHolder1.tvSendTime.setText(date.equals("ago") ? entity.getDate() : date);// 显示时间
                if (entity.getIvUserHead() != null) {
                    Glide.with(mContext).load(entity.getIvUserHead()).error(R.mipmap.news7)
                            .override(200, 200).transform(new GlideRoundTransform(mContext, 45)).into(voiceHolder1.id_icon);
                }
                // Own voice rows parse the same JSON fields but keep no played history and show no
                // unread badge.
                final Map mapItem = JsonUtil.parseJsonObjectStrToMapString(entity.getMessage());

                // Same floor and label rules as the other-side voice row, e.g. "130" floors to 130
                // and shows "2'".
                int time1 = (int) Math.floor(Float.parseFloat((String) mapItem.get("time")));
                String showTime1 = "";
                if (time1 > 120 || time1 == 120) showTime1 = "2'";
                if (time1 < 120 && time1 > 60) showTime1 = "1'" + (time1 - 60) + "\"";
                if (time1 == 60) showTime1 = "1'";
                if (time1 < 60) showTime1 = time1 + "\"";
                voiceHolder1.id_recorder_time.setText(showTime1);

                ViewGroup.LayoutParams lParams1 = voiceHolder1.id_recorder_length.getLayoutParams();
                // Same width formula as the other-side row. On a 1080 px screen the 756 px cap is
                // reached once 162 + 12.6 * t reaches 756, i.e. from about 47.2 s; a 70 s clip
                // gives 1044, clamped to 756.
                lParams1.width = (int) Math.min(mMaxIItemWidth, mMinItemWidth + mMaxIItemWidth / 60f * Float.parseFloat((String) mapItem.get("time")));

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Same reset as the other-side handler, except the fallback icon when
                        // index is -1 is adj instead of adj2.
                        if (mAnimView != null) {
                            if (index > -1) {
                                if (coll.get(index).isComMeg()) {
                                    mAnimView.setBackgroundResource(R.mipmap.adj2);
                                } else {
                                    mAnimView.setBackgroundResource(R.mipmap.adj);
                                }
                            } else {
                                mAnimView.setBackgroundResource(R.mipmap.adj);
                            }
                            mAnimView = null;
                        }

                        if (index == position) {
                            MediaPlayManager.pause();//暂停
                            index = -1;
                        } else {
                            index = position;
                            // Own rows animate id_recorder_anim1 with play_anim, which must also
                            // be an AnimationDrawable for the cast.
                            mAnimView = v.findViewById(R.id.id_recorder_anim1);
                            mAnimView.setBackgroundResource(R.drawable.play_anim);
                            AnimationDrawable animationDrawable = (AnimationDrawable) mAnimView.getBackground();
                            animationDrawable.start();
                            MediaPlayManager.playSound((String) mapItem.get("con"), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    final View animView = mAnimView;
                                    // Own rows return to the adj idle icon, where other-side rows
                                    // use adj2.
                                    animView.setBackgroundResource(R.mipmap.adj);
                                    mAnimView = null;
                                    index = -1;
                                    try {
                                        AssetFileDescriptor fd = mContext.getAssets().openFd("play_completed.mp3");
                                        MediaPlayManager.playSound2(fd, new MediaPlayer.OnCompletionListener() {
                                            @Override
                                            public void onCompletion(MediaPlayer mp) {
                                                animView.setBackgroundResource(R.mipmap.adj);
                                            }
                                        });
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        animView.setBackgroundResource(R.mipmap.adj);
                                    }
                                }
                            });
                        }
                    }
                });
                break;
            case HE_MSGHOUSE:
                final HeHouseHolder houseHolder = (HeHouseHolder) viewHolder;
                houseHolder.tvSendTime.setText(date.equals("ago") ? entity.getDate() : date);// 显示时间

                if (entity.getIvUserHead() != null) {
                    Glide.with(mContext).load(entity.getIvUserHead()).error(R.mipmap.news7)
                            .override(200, 200).transform(new GlideRoundTransform(mContext, 45)).into(houseHolder.iv_userhead);
                }
                // A listing message is Base64 text holding a JSON object; after decoding, the code
                // reads ID, thum, vImage, comm, total, room and area.
                Map messageMap = JsonUtil.parseJsonObjectStrToMapString(new String(Base64.decode(entity.getMessage(), Base64.DEFAULT)));
                final String ID = (String) messageMap.get("ID");

                // Thumbnail choice: "thum" is loaded as given if StrUtils.isImgPath accepts it;
                // otherwise "vImage" is prefixed with URL_PATH.getPicBaseUrl(). If neither passes,
                // no load is started for thum.
                if (messageMap.get("thum") != null && StrUtils.isImgPath((String) messageMap.get("thum"))) {
                    Glide.with(mContext).load((String) messageMap.get("thum")).error(R.mipmap.house_default).override(200, 200).into(houseHolder.thum);
                } else if (messageMap.get("vImage") != null && StrUtils.isImgPath((String) messageMap.get("vImage"))) {
                    String url = URL_PATH.getPicBaseUrl() + (String) messageMap.get("vImage");
                    Glide.with(mContext).load(url).error(R.mipmap.house_default).override(200, 200).into(houseHolder.thum);
                }

                houseHolder.tv_state.setText(isComMsg || entity.getSendstate() != -1 ? "" : entity.getErrmsg());
                houseHolder.comm.setText(messageMap.get("comm") == null ? "" : (String) messageMap.get("comm"));
                houseHolder.price.setText(messageMap.get("total") == null ? "" : (String) messageMap.get("total"));
                // Room and area are joined by one space, with missing fields as empty strings,
                // e.g. room "2" and area "80" give "2 80", and a missing area gives "2 ".
                houseHolder.room_area.setText((messageMap.get("room") == null ? "" : (String) messageMap.get("room")) + " " + (messageMap.get("area") == null ? "" : (String) messageMap.get("area")));

                String vImage = (String) messageMap.get("vImage");
                // The video marker appears only when vImage is longer than five characters; a
                // 5-character value keeps it hidden, a 6-character one shows it.
                if (vImage != null && vImage.length() > 5) {
                    houseHolder.videoBtn.setVisibility(View.VISIBLE);
                } else {
                    houseHolder.videoBtn.setVisibility(View.GONE);
                }

                // Opens the listing detail directly with the listing id as "HID" and "chat" as
                // "From"; a null or empty id shows a toast instead.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ID != null && ID.length() > 0) {
                            Intent intentlist = new Intent();
                            intentlist.putExtra("HID", ID);
                            intentlist.putExtra("From", "chat");
                            intentlist.setClass(mContext, hb_houseinfo_activity.class);
                            mContext.startActivity(intentlist);
                        } else {
                            T.showAnimToast(mContext, "暂时不可查看详情");
                        }
                    }
                });


                break;

            case MY_MSGHOUSE:
                final MyHouseHolder houseHolder1 = (MyHouseHolder) viewHolder;
                houseHolder1.tvSendTime.setText(date.equals("ago") ? entity.getDate() : date);// 显示时间
                if (entity.getIvUserHead() != null) {
                    Glide.with(mContext).load(entity.getIvUserHead()).error(R.mipmap.news7)
                            .override(200, 200).transform(new GlideRoundTransform(mContext, 45)).into(houseHolder1.iv_userhead);
                }
                // Decoded exactly like the other-side listing above, yielding the same field
                // names.
                Map map = JsonUtil.parseJsonObjectStrToMapString(new String(Base64.decode(entity.getMessage(), Base64.DEFAULT)));
                final String ID1 = (String) map.get("ID");
                if (map.get("thum") != null && StrUtils.isImgPath((String) map.get("thum"))) {
                    Glide.with(mContext).load((String) map.get("thum")).error(R.mipmap.house_default).override(200, 200).into(houseHolder1.thum);
                } else if (map.get("vImage") != null && StrUtils.isImgPath((String) map.get("vImage"))) {
                    String url = URL_PATH.getPicBaseUrl() + (String) map.get("vImage");
                    Glide.with(mContext).load(url).error(R.mipmap.house_default).override(200, 200).into(houseHolder1.thum);
                }

                houseHolder1.tv_state.setText(isComMsg || entity.getSendstate() != -1 ? "" : entity.getErrmsg());

                houseHolder1.comm.setText(map.get("comm") == null ? "" : (String) map.get("comm"));
                houseHolder1.price.setText(map.get("total") == null ? "" : (String) map.get("total"));

                Log.e((String) map.get("room"), map.get("room") == null ? "" : (String) map.get("room"));
                houseHolder1.room_area.setText((map.get("room") == null ? "" : (String) map.get("room")) + " " + (map.get("area") == null ? "" : (String) map.get("area")));

                String vImage1 = (String) map.get("vImage");
                if (vImage1 != null && vImage1.length() > 5) {
                    houseHolder1.videoBtn.setVisibility(View.VISIBLE);
                } else {
                    houseHolder1.videoBtn.setVisibility(View.GONE);
                }
                // Own listings are checked with the server before opening: the request carries the
                // listing id, the current user's openid as createID and type "1", and the detail
                // screen opens only if the reply says the listing is available.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ID1 != null && ID1.length() > 0) {
                            HttpParams params = config_info.getHttpParams(mContext);
                            params.put("id", ID1);
                            params.put("createID", SharedPreferencesUtils.getParam(mContext, "openid", "").toString()); //获取当前用户ID通过传递用户ID

                            params.put("type", "1");
                            // Here "this" is the anonymous click listener, so the request is
                            // tagged with that listener instance.
                            OkGo.<String>post(URL_PATH.getGetHouseinfo())//
                                    .tag(this)//
                                    .params(params)//
                                    .execute(new StringCallback() {
                                        public void onSuccess(Response<String> response) {
                                            Map map = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                                            // The "success" value is cast to boolean and unboxed,
                                            // so it must be a Boolean when present. If it is
                                            // missing or false, the whole reply map goes to
                                            // ErrUtils.errAction.
                                            if (map.get("success") != null && (boolean) map.get("success")) {
                                                Map houseMap = JsonUtil.parseJsonObjectStrToMapObject(map.get("con").toString());
                                                // "con" is parsed again as a JSON object; an upDown
                                                // value of "0" opens the detail screen with only the
                                                // "HID" extra, and any other or missing value shows
                                                // a toast that the listing is deleted or taken down.
                                                if (houseMap.get("upDown") != null && houseMap.get("upDown").toString().equals("0")) {
                                                    Intent intentlist = new Intent();
                                                    intentlist.putExtra("HID", ID1);
                                                    intentlist.setClass(mContext, hb_houseinfo_activity.class);
                                                    mContext.startActivity(intentlist);
                                                } else {
                                                    T.showToast(mContext, "此房源已被删除或下架");
                                                }

                                            } else {
                                                ErrUtils.errAction(mContext, map);
                                            }
                                        }

                                        // Transport errors only reach the StringCallback default
                                        // handling; no message is shown to the user here.
                                        @Override
                                        public void onError(Response<String> response) {
                                            super.onError(response);
                                        }
                                    });
                        } else {
                            T.showAnimToast(mContext, "暂时不可查看详情");
                        }
                    }
                });
                break;

        }


    }

    /**
     * 界面是这个的条数
     */
    @Override
    public int getItemCount() {
        // Row count is the current size of the shared list, so the caller must notify the adapter
        // whenever it changes that list.
        return coll.size();
    }

    @Override
    public int getItemViewType(int position) {
        ChatMsgEntity entity = coll.get(position);
        String type = entity.getMsgT();/*type=string*/
        boolean isComMsg = entity.getMsgType();
        if (isComMsg) {
            if (type.equalsIgnoreCase("文字")) {
                return HE_MSGTEXT;
            } else if (type.equalsIgnoreCase("图片")) {
                return HE_MSGIMAGE;
            } else if (type.equalsIgnoreCase("语音")) {
                return HE_MSGVOICE;

            } else if (type.equalsIgnoreCase("房源")) {
                return HE_MSGHOUSE;
            }
            // Any other-side kind not matched above falls back to the other-side text layout.
            return HE_MSGTEXT;

        } else {
            if (type.equalsIgnoreCase("文字")) {
                return MY_MSGTEXT;
            } else if (type.equalsIgnoreCase("图片")) {
                return MY_MSGIMAGE;
            } else if (type.equalsIgnoreCase("语音")) {
                return MY_MSGVOICE;

            } else if (type.equalsIgnoreCase("房源")) {
                return MY_MSGHOUSE;
            }
        }
        // Reached only for an own message whose kind matched none of the four labels, so it falls
        // back to the own text layout.
        return MY_MSGTEXT;
    }
}
